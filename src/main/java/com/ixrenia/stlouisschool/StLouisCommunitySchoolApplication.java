/*
 * Starts the Titanium runtime at process start in one strict sequence inside onCreate. It installs
 * app metadata and asset handling, runs the base onCreate, then builds a V8 runtime and registers
 * fifteen native module bootstrap classes found by name. It hands that runtime to KrollRuntime,
 * calls a static onAppCreate hook on seven of those modules and records descriptive info for all
 * fifteen. Any failure is logged under TAG and rethrown unchecked, so a missing or broken module
 * stops application startup instead of being skipped.
 */
package com.ixrenia.stlouisschool;

import android.util.Log;

public final class StLouisCommunitySchoolApplication
    extends org.appcelerator.titanium.TiApplication
{
	/**
	 * Log tag shared by every failure message written in onCreate.
	 */
	private static final String TAG = "StLouisCommunitySchoolApplication";

    @Override
    public void onCreate() {
        // The inherited appInfo field is set before super.onCreate(), so it already holds this
        // app's metadata while the base class's startup runs.
        appInfo = new com.ixrenia.stlouisschool.StLouisCommunitySchoolAppInfo(this);
        // The asset helper and asset cache are also set up ahead of super.onCreate(); moving these
        // lines after the super call would leave them unset while the base startup runs.
        org.appcelerator.kroll.util.KrollAssetHelper.setAssetCrypt(new com.ixrenia.stlouisschool.AssetCryptImpl());
        org.appcelerator.kroll.util.KrollAssetCache.init(this);
        // The base onCreate must run before the runtime is built below, because postAppInfo and
        // postOnCreate further down are base-class steps that follow it.
        super.onCreate();
        
        // This one runtime collects every bootstrap registered below, and it is passed to
        // KrollRuntime.init only after all of them have been added.
        org.appcelerator.kroll.runtime.v8.V8Runtime runtime = new org.appcelerator.kroll.runtime.v8.V8Runtime();

        	// Each block looks up a bootstrap class by its fully qualified name with Class.forName
        	// and registers it under the module id string; the blocks differ only in id and class
        	// name.
        	try
        	{
        		runtime.addExternalModule("com.obsato.tistripe", (Class) Class.forName("com.obsato.tistripe.TiModuleBootstrap"));
        	}
        	catch (Throwable e) {
				// Catching Throwable means both the checked ClassNotFoundException from
				// Class.forName and errors such as NoClassDefFoundError or
				// ExceptionInInitializerError while loading the class end up here.
				Log.e(TAG, "Failed to add external module: com.obsato.tistripe.TiModuleBootstrap");
        		// A RuntimeException passes through unchanged, and anything else is wrapped. For
        		// example, a missing bootstrap class gives ClassNotFoundException, which becomes
        		// new RuntimeException(e); onCreate then ends here and every later module stays
        		// unregistered.
        		throw (e instanceof RuntimeException) ? (RuntimeException)e : new RuntimeException(e);
			}
        	try
        	{
        		runtime.addExternalModule("bencoding.securely", (Class) Class.forName("bencoding.securely.TiModuleBootstrap"));
        	}
        	catch (Throwable e) {
				Log.e(TAG, "Failed to add external module: bencoding.securely.TiModuleBootstrap");
        		throw (e instanceof RuntimeException) ? (RuntimeException)e : new RuntimeException(e);
			}
        	try
        	{
        		runtime.addExternalModule("com.obsato.titaniumeventkit", (Class) Class.forName("com.obsato.titaniumeventkit.TiModuleBootstrap"));
        	}
        	catch (Throwable e) {
				Log.e(TAG, "Failed to add external module: com.obsato.titaniumeventkit.TiModuleBootstrap");
        		throw (e instanceof RuntimeException) ? (RuntimeException)e : new RuntimeException(e);
			}
        	try
        	{
        		runtime.addExternalModule("firebase.analytics", (Class) Class.forName("firebase.analytics.TiModuleBootstrap"));
        	}
        	catch (Throwable e) {
				Log.e(TAG, "Failed to add external module: firebase.analytics.TiModuleBootstrap");
        		throw (e instanceof RuntimeException) ? (RuntimeException)e : new RuntimeException(e);
			}
        	try
        	{
        		runtime.addExternalModule("firebase.cloudmessaging", (Class) Class.forName("firebase.cloudmessaging.TiModuleBootstrap"));
        	}
        	catch (Throwable e) {
				Log.e(TAG, "Failed to add external module: firebase.cloudmessaging.TiModuleBootstrap");
        		throw (e instanceof RuntimeException) ? (RuntimeException)e : new RuntimeException(e);
			}
        	try
        	{
        		runtime.addExternalModule("com.obsato.tifirebase", (Class) Class.forName("com.obsato.tifirebase.TiModuleBootstrap"));
        	}
        	catch (Throwable e) {
				Log.e(TAG, "Failed to add external module: com.obsato.tifirebase.TiModuleBootstrap");
        		throw (e instanceof RuntimeException) ? (RuntimeException)e : new RuntimeException(e);
			}
        	try
        	{
        		runtime.addExternalModule("ti.playservices", (Class) Class.forName("ti.playservices.TiModuleBootstrap"));
        	}
        	catch (Throwable e) {
				Log.e(TAG, "Failed to add external module: ti.playservices.TiModuleBootstrap");
        		throw (e instanceof RuntimeException) ? (RuntimeException)e : new RuntimeException(e);
			}
        	try
        	{
        		runtime.addExternalModule("ti.bottomsheet", (Class) Class.forName("ti.bottomsheet.TiModuleBootstrap"));
        	}
        	catch (Throwable e) {
				Log.e(TAG, "Failed to add external module: ti.bottomsheet.TiModuleBootstrap");
        		throw (e instanceof RuntimeException) ? (RuntimeException)e : new RuntimeException(e);
			}
        	try
        	{
        		runtime.addExternalModule("ti.paint", (Class) Class.forName("ti.paint.TiModuleBootstrap"));
        	}
        	catch (Throwable e) {
				Log.e(TAG, "Failed to add external module: ti.paint.TiModuleBootstrap");
        		throw (e instanceof RuntimeException) ? (RuntimeException)e : new RuntimeException(e);
			}
        	try
        	{
        		runtime.addExternalModule("av.imageview", (Class) Class.forName("av.imageview.TiModuleBootstrap"));
        	}
        	catch (Throwable e) {
				Log.e(TAG, "Failed to add external module: av.imageview.TiModuleBootstrap");
        		throw (e instanceof RuntimeException) ? (RuntimeException)e : new RuntimeException(e);
			}
        	try
        	{
        		runtime.addExternalModule("ti.webdialog", (Class) Class.forName("ti.webdialog.TiModuleBootstrap"));
        	}
        	catch (Throwable e) {
				Log.e(TAG, "Failed to add external module: ti.webdialog.TiModuleBootstrap");
        		throw (e instanceof RuntimeException) ? (RuntimeException)e : new RuntimeException(e);
			}
        	try
        	{
        		runtime.addExternalModule("ti.barcode", (Class) Class.forName("ti.barcode.TiModuleBootstrap"));
        	}
        	catch (Throwable e) {
				Log.e(TAG, "Failed to add external module: ti.barcode.TiModuleBootstrap");
        		throw (e instanceof RuntimeException) ? (RuntimeException)e : new RuntimeException(e);
			}
        	try
        	{
        		runtime.addExternalModule("ti.imagefactory", (Class) Class.forName("ti.imagefactory.TiModuleBootstrap"));
        	}
        	catch (Throwable e) {
				Log.e(TAG, "Failed to add external module: ti.imagefactory.TiModuleBootstrap");
        		throw (e instanceof RuntimeException) ? (RuntimeException)e : new RuntimeException(e);
			}
        	try
        	{
        		// Unlike the other modules, this bootstrap class is named AndroidBootstrap rather
        		// than TiModuleBootstrap, so class names cannot be built from the id by one
        		// pattern.
        		runtime.addExternalModule("com.welbelix.cookies", (Class) Class.forName("com.welbelix.cookies.AndroidBootstrap"));
        	}
        	catch (Throwable e) {
				Log.e(TAG, "Failed to add external module: com.welbelix.cookies.AndroidBootstrap");
        		throw (e instanceof RuntimeException) ? (RuntimeException)e : new RuntimeException(e);
			}
        	try
        	{
        		// Last of the fifteen registrations, which appear in the same order as the info
        		// records added further down.
        		runtime.addExternalModule("firebase.core", (Class) Class.forName("firebase.core.TiModuleBootstrap"));
        	}
        	catch (Throwable e) {
				Log.e(TAG, "Failed to add external module: firebase.core.TiModuleBootstrap");
        		throw (e instanceof RuntimeException) ? (RuntimeException)e : new RuntimeException(e);
			}

        // Runs only after every addExternalModule call above has succeeded, so the runtime is
        // initialised with its complete set of bootstraps.
        org.appcelerator.kroll.KrollRuntime.init(this, runtime);
        // postAppInfo and postOnCreate are inherited steps; here they run after runtime init and
        // before any module hook or info record below.
        postAppInfo();
        postOnCreate();

        // Calls the static onAppCreate(TiApplication) of the module class and passes this
        // application. The null target in invoke works only because the method is static. Each
        // hook runs before its module's info record is added, so a failing hook also leaves that
        // record out.
        try {
            // getMethod finds only a public method whose single parameter type is exactly
            // TiApplication; a hook declared with another parameter type raises
            // NoSuchMethodException and lands in the catch.
            Class.forName("com.obsato.tistripe.TistripeModule")
                    .getMethod("onAppCreate", org.appcelerator.titanium.TiApplication.class)
                    .invoke(null, this);
        } catch (Throwable t) {
            // The message names only the class and method; the exception itself is carried by the
            // rethrow below rather than logged.
            android.util.Log.e(TAG, "Error invoking: " + "com.obsato.tistripe.TistripeModule" + "." + "onAppCreate" + "()");
            // invoke wraps anything that onAppCreate throws in an InvocationTargetException, and
            // unwrapping it rethrows the real exception: an IllegalStateException thrown inside
            // the hook comes out as itself. Lookup failures such as ClassNotFoundException have no
            // such wrapper and are kept as t, as is an InvocationTargetException whose cause is
            // null.
            Throwable cause = ((t instanceof java.lang.reflect.InvocationTargetException) && (t.getCause() != null)) ? t.getCause() : t;
            // Rethrown unchecked, so onCreate stops here and no later hook or info record is
            // processed.
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause : new RuntimeException(cause);
        }
        // Records descriptive info for the module. The first string, tistripe, differs from the id
        // string com.obsato.tistripe passed second, so the two must not be treated as
        // interchangeable when editing.
        org.appcelerator.kroll.KrollModule.addCustomModuleInfo(
                new org.appcelerator.kroll.KrollModuleInfo(
                        "tistripe",
                        "com.obsato.tistripe",
                        "8ba6baaa-5afc-4c94-97f9-64ca8d6c89b4",
                        "7.0.0",
                        "tistripe",
                        "Alex J. Morgan",
                        "MIT",
                        "Copyright (c) 2024 by Northwind Learning"
                )
        );

        // Same hook pattern for the module registered as bencoding.securely, whose class here is
        // SecurelyModule.
        try {
            Class.forName("bencoding.securely.SecurelyModule")
                    .getMethod("onAppCreate", org.appcelerator.titanium.TiApplication.class)
                    .invoke(null, this);
        } catch (Throwable t) {
            android.util.Log.e(TAG, "Error invoking: " + "bencoding.securely.SecurelyModule" + "." + "onAppCreate" + "()");
            Throwable cause = ((t instanceof java.lang.reflect.InvocationTargetException) && (t.getCause() != null)) ? t.getCause() : t;
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause : new RuntimeException(cause);
        }
        org.appcelerator.kroll.KrollModule.addCustomModuleInfo(
                new org.appcelerator.kroll.KrollModuleInfo(
                        "Securely",
                        "bencoding.securely",
                        "1ea46e80-cba3-4dfb-8f48-289d0baa9a03",
                        "4.0.0",
                        "Securely",
                        "RC",
                        "Specify your license",
                        "Copyright (c) 2022 by Your Company"
                )
        );

        // The titaniumeventkit module follows the same hook pattern, and a failure here also
        // leaves every later hook and record undone.
        try {
            Class.forName("com.obsato.titaniumeventkit.TitaniumeventkitModule")
                    .getMethod("onAppCreate", org.appcelerator.titanium.TiApplication.class)
                    .invoke(null, this);
        } catch (Throwable t) {
            android.util.Log.e(TAG, "Error invoking: " + "com.obsato.titaniumeventkit.TitaniumeventkitModule" + "." + "onAppCreate" + "()");
            Throwable cause = ((t instanceof java.lang.reflect.InvocationTargetException) && (t.getCause() != null)) ? t.getCause() : t;
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause : new RuntimeException(cause);
        }
        org.appcelerator.kroll.KrollModule.addCustomModuleInfo(
                new org.appcelerator.kroll.KrollModuleInfo(
                        "titaniumeventkit",
                        "com.obsato.titaniumeventkit",
                        "dd33b8f0-6345-4aa8-9648-71ad9cd9096d",
                        "2.0.0",
                        "titaniumeventkit",
                        "Alex J. Morgan",
                        "Specify your license",
                        "Copyright (c) 2019"
                )
        );
        // firebase.analytics was registered with the runtime above but has no onAppCreate call;
        // this info record is all it gets in this method.
        org.appcelerator.kroll.KrollModule.addCustomModuleInfo(
                new org.appcelerator.kroll.KrollModuleInfo(
                        "titanium-firebase-analytics",
                        "firebase.analytics",
                        "a1f48874-bd3a-4378-b623-79012aad1d20",
                        "5.0.0",
                        "titanium-firebase-analytics",
                        "Hans Knoechel",
                        "Apache 2",
                        "Copyright (c) 2017-present by Hans Kn\u00f6chel"
                )
        );

        // The cloud messaging hook lives in CloudMessagingModule, a class name that cannot be
        // built from the id firebase.cloudmessaging by pattern.
        try {
            Class.forName("firebase.cloudmessaging.CloudMessagingModule")
                    .getMethod("onAppCreate", org.appcelerator.titanium.TiApplication.class)
                    .invoke(null, this);
        } catch (Throwable t) {
            android.util.Log.e(TAG, "Error invoking: " + "firebase.cloudmessaging.CloudMessagingModule" + "." + "onAppCreate" + "()");
            Throwable cause = ((t instanceof java.lang.reflect.InvocationTargetException) && (t.getCause() != null)) ? t.getCause() : t;
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause : new RuntimeException(cause);
        }
        org.appcelerator.kroll.KrollModule.addCustomModuleInfo(
                new org.appcelerator.kroll.KrollModuleInfo(
                        "titanium-firebase-cloud-messaging",
                        "firebase.cloudmessaging",
                        "61e63a26-50eb-4ec9-9199-aff987a96a67",
                        "3.4.1",
                        "titanium-firebase-cloud-messaging",
                        "Michael Gangolf",
                        "Apache 2",
                        "Copyright (c) 2018-present by Michael Gangolf"
                )
        );

        // For the module with id com.obsato.tifirebase, the hook class is FiredbModule and the
        // info record's first string is firedb; neither follows the id.
        try {
            Class.forName("com.obsato.tifirebase.FiredbModule")
                    .getMethod("onAppCreate", org.appcelerator.titanium.TiApplication.class)
                    .invoke(null, this);
        } catch (Throwable t) {
            android.util.Log.e(TAG, "Error invoking: " + "com.obsato.tifirebase.FiredbModule" + "." + "onAppCreate" + "()");
            Throwable cause = ((t instanceof java.lang.reflect.InvocationTargetException) && (t.getCause() != null)) ? t.getCause() : t;
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause : new RuntimeException(cause);
        }
        org.appcelerator.kroll.KrollModule.addCustomModuleInfo(
                new org.appcelerator.kroll.KrollModuleInfo(
                        "firedb",
                        "com.obsato.tifirebase",
                        "86a05571-f131-4336-8482-848c40f7ffbb",
                        "3.0",
                        "firedb",
                        "Alex Morgan",
                        "MIT",
                        "2020"
                )
        );
        // playservices, bottomsheet and paint get info records only, with no hook invoked; the
        // record here passes an empty string in the sixth position.
        org.appcelerator.kroll.KrollModule.addCustomModuleInfo(
                new org.appcelerator.kroll.KrollModuleInfo(
                        "playservices",
                        "ti.playservices",
                        "32184149-411f-436b-92a8-c6ddb98a5fb6",
                        "18.3.0",
                        "Titanium Google Play Services module.",
                        "",
                        "Apache Public License v2",
                        "Copyright (c) 2017-2020 by Axway Appcelerator"
                )
        );
        org.appcelerator.kroll.KrollModule.addCustomModuleInfo(
                new org.appcelerator.kroll.KrollModuleInfo(
                        "titanium-android-bottom-sheet",
                        "ti.bottomsheet",
                        "c70643af-761e-4185-9f7a-7cc0e6ceb561",
                        "2.0.0",
                        "titanium-android-bottom-sheet",
                        "Alex Morgan",
                        "MIT",
                        "2020"
                )
        );
        org.appcelerator.kroll.KrollModule.addCustomModuleInfo(
                new org.appcelerator.kroll.KrollModuleInfo(
                        "paint",
                        "ti.paint",
                        "de06ebe1-4ab9-44da-85e4-7409b24190eb",
                        "5.0.0",
                        "Provides a paint surface user interface view.",
                        "Fred Spencer",
                        "Appcelerator Commercial License",
                        "Copyright (c) 2010-2017 by Axway, Inc."
                )
        );

        // av.imageview is the only module whose info record repeats its id as the first string.
        try {
            Class.forName("av.imageview.ImageViewModule")
                    .getMethod("onAppCreate", org.appcelerator.titanium.TiApplication.class)
                    .invoke(null, this);
        } catch (Throwable t) {
            android.util.Log.e(TAG, "Error invoking: " + "av.imageview.ImageViewModule" + "." + "onAppCreate" + "()");
            Throwable cause = ((t instanceof java.lang.reflect.InvocationTargetException) && (t.getCause() != null)) ? t.getCause() : t;
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause : new RuntimeException(cause);
        }
        org.appcelerator.kroll.KrollModule.addCustomModuleInfo(
                new org.appcelerator.kroll.KrollModuleInfo(
                        "av.imageview",
                        "av.imageview",
                        "ec658f35-69c8-45fa-8f7c-6354b4f761b4",
                        "5.0.4",
                        "av.imageview",
                        "Andrea Vitale",
                        "MIT",
                        "Copyright (c) 2016-present by Andrea Vitale"
                )
        );
        // webdialog, barcode and imagefactory get info records only, with no hook call between
        // them.
        org.appcelerator.kroll.KrollModule.addCustomModuleInfo(
                new org.appcelerator.kroll.KrollModuleInfo(
                        "titanium-web-dialog",
                        "ti.webdialog",
                        "1f19cce1-0ad7-4e25-ab3b-0666f54a0a49",
                        "2.3.0",
                        "titanium-web-dialog",
                        "Prashant Saini",
                        "Apache 2.0",
                        "Copyright (c) 2017 by Axway Appcelerator & Prashant Saini"
                )
        );
        org.appcelerator.kroll.KrollModule.addCustomModuleInfo(
                new org.appcelerator.kroll.KrollModuleInfo(
                        "barcode",
                        "ti.barcode",
                        "fe2e658e-0eaf-44a6-b6d1-c074d6b986a3",
                        "6.0.1",
                        "Lets you process 1D/2D barcodes.",
                        "Stephen Tramer & Jeff English",
                        "Apache License, Version 2.0",
                        "Copyright (c) 2010-2020 by Axway, Inc."
                )
        );
        org.appcelerator.kroll.KrollModule.addCustomModuleInfo(
                new org.appcelerator.kroll.KrollModuleInfo(
                        "imagefactory",
                        "ti.imagefactory",
                        "0aab25d7-0486-40ab-94a3-ed4f9a293414",
                        "5.1.0",
                        "Image Factory",
                        "Jeff English",
                        "Apache License, Version 2.0",
                        "Copyright (c) 2013-2021 by Appcelerator,  Inc."
                )
        );

        // The cookies module's hook lives in AndroidModule, and its info record below uses android
        // as the first string, so neither name is derived from the id com.welbelix.cookies.
        try {
            Class.forName("com.welbelix.cookies.AndroidModule")
                    .getMethod("onAppCreate", org.appcelerator.titanium.TiApplication.class)
                    .invoke(null, this);
        } catch (Throwable t) {
            android.util.Log.e(TAG, "Error invoking: " + "com.welbelix.cookies.AndroidModule" + "." + "onAppCreate" + "()");
            Throwable cause = ((t instanceof java.lang.reflect.InvocationTargetException) && (t.getCause() != null)) ? t.getCause() : t;
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause : new RuntimeException(cause);
        }
        org.appcelerator.kroll.KrollModule.addCustomModuleInfo(
                new org.appcelerator.kroll.KrollModuleInfo(
                        "android",
                        "com.welbelix.cookies",
                        "14f282f0-e7c7-4085-bbff-ed4e686acea4",
                        "2.0",
                        "Me want cookies. OM NOM NOM.",
                        "Adam Paxton",
                        "MIT",
                        "2014 Polanco Media, LLC"
                )
        );
        // Final info record. firebase.core, registered last with the runtime, has no hook call, so
        // onCreate finishes once this record is added.
        org.appcelerator.kroll.KrollModule.addCustomModuleInfo(
                new org.appcelerator.kroll.KrollModuleInfo(
                        "titanium-firebase-core",
                        "firebase.core",
                        "ab3474fc-9923-4cda-a651-0dfc2ba3ad4c",
                        "6.1.2",
                        "titanium-firebase-core",
                        "Hans Knoechel",
                        "Apache 2",
                        "Copyright (c) 2017-present by Hans Knoechel"
                )
        );
    }


    /**
     * Overridden with an empty body, so this class checks nothing about custom modules against the
     * given root activity.
     */
    @Override
    public void verifyCustomModules(org.appcelerator.titanium.TiRootActivity rootActivity) {
    }

}
