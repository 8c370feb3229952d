// Stand-in for the cocos2d-x game engine's activity: a plain Activity, so the game shell runs without the engine.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity
{
}
