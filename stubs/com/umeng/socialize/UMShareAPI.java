// Stand-in for the Umeng share and sign-in SDK, which is not rebuilt: SplashActivity only declares a field of it.
package com.umeng.socialize;

public class UMShareAPI {
}
