/*
 * Gives JavaScript a view proxy whose native view is an empty Titanium composite layout that fills
 * its parent, with its child arrangement taken from the proxy's layout property. Its message
 * property, the creation option and printMessage only write to the log or return fixed text.
 */
package com.obsato.tifirebase;

import android.app.Activity;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.util.TiConvert;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiUIView;

// This is a titanium view proxy
@Kroll.proxy(creatableInModule = FiredbModule.class)
public class ExampleProxy extends TiViewProxy {
    // Standard debugging variables
    private static final String LCAT = "ExampleProxy";

    private static final boolean DBG = TiConfig.LOGD;

    // Constructor
    public ExampleProxy() {
        super();
    }

    @Override
    public TiUIView createView(Activity activity) {
        TiUIView view = new ExampleView(this);
        // Both autoFills flags make the view take its parent's full height and width.
        view.getLayoutParams().autoFillsHeight = true;
        view.getLayoutParams().autoFillsWidth = true;
        return view;
    }

    @Override
    public void handleCreationDict(KrollDict options) {
        super.handleCreationDict(options);

        if (options.containsKey("message")) {
            // The creation message is only logged and is not stored, so getMessage does not return
            // it.
            Log.d(LCAT, "example created with message: " + options.get("message"));
        }
    }

    @Kroll.method
    public void printMessage(String message) {
        Log.d(LCAT, "printing message: " + message);
    }

    // Methods
    @Kroll.setProperty
    public void setMessage(String message) {
        // Only logs the value; nothing is stored, so the getter below is unaffected.
        Log.d(LCAT, "Tried setting module message to: " + message);
    }

    @Kroll.getProperty
    public String getMessage() {
        // Returns the same fixed text every time, whatever was set or passed at creation.
        return "Hello World from my module";
    }

    // Private class for our view
    private class ExampleView extends TiUIView {
        public ExampleView(TiViewProxy proxy) {
            super(proxy);
            TiCompositeLayout.LayoutArrangement arrangement = TiCompositeLayout.LayoutArrangement.DEFAULT;
            // Only the exact strings "horizontal" and "vertical" change the arrangement; any other
            // value or no property keeps DEFAULT, so "Horizontal" stays DEFAULT.
            if (proxy.hasProperty("layout")) {
                String layoutProperty = TiConvert.toString(proxy.getProperty("layout"));
                if (layoutProperty.equals("horizontal")) {
                    arrangement = TiCompositeLayout.LayoutArrangement.HORIZONTAL;
                } else if (layoutProperty.equals("vertical")) {
                    arrangement = TiCompositeLayout.LayoutArrangement.VERTICAL;
                }
            }

            // The layout is built on the proxy's activity and becomes the native Android view that
            // this TiUIView wraps.
            TiCompositeLayout layout = new TiCompositeLayout(proxy.getActivity(), arrangement);
            setNativeView(layout);
        }

        @Override
        public void processProperties(KrollDict d) {
            super.processProperties(d);
        }
    }
}
