// Stand-in for the Unity engine's player activity, which isn't rebuilt here.
package com.unity3d.player;

public class UnityPlayerProxyActivity extends android.app.Activity {
}
