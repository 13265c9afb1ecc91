/* Stand-in for the cocos2d-x engine's Cocos2dxActivity: it shows the game's view, with no renderer and no native code. */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity
{
        private static Context sContext = null;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            sContext = this;

            FrameLayout frameLayout = new FrameLayout(this);
            frameLayout.addView(onCreateView());
            setContentView(frameLayout);
        }

        public Cocos2dxGLSurfaceView onCreateView() {
            return new Cocos2dxGLSurfaceView(this);
        }

        public static Context getContext() {
            return sContext;
        }
}
