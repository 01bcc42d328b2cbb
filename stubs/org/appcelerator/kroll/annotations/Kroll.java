// Stand-in for the Titanium SDK (not served anywhere reachable): only what this app and its modules call.
package org.appcelerator.kroll.annotations;

/** What a module or proxy shows to JavaScript. */
public @interface Kroll
{
	@interface module {
		String name() default "";
		String id() default "";
		String[] propertyAccessors() default {};
	}

	@interface proxy {
		Class<?> creatableInModule() default Object.class;
	}

	@interface method {
	}

	@interface getProperty {
	}

	@interface setProperty {
	}

	@interface constant {
	}

	@interface onAppCreate {
	}
}
