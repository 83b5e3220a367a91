/*
 * Stand-in for the Cocos2d-x engine's Java layer: an Activity that shows the game's surface view.
 * The engine itself (rendering, input, sound) is not rebuilt.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {

	protected Cocos2dxGLSurfaceView mGLSurfaceView;

	public abstract Cocos2dxGLSurfaceView onCreateView();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGLSurfaceView = onCreateView();
		// Unlike the engine's activity, this sets the surface view alone as the content view.
		setContentView(mGLSurfaceView);
	}
}
