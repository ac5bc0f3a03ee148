/* Stand-in for the WeChat SDK (billing, not served here): the members the app calls. It answers unpaid.
 * Pay support is reported only where the package com.tencent.mm is installed. After a sendReq,
 * handleIntent hands the handler a pay response with errCode -2 (cancelled). */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final int PAY_CANCELLED = -2;
    private static String registeredAppId;

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            private BaseReq pending;

            @Override
            public boolean registerApp(String appId) {
                registeredAppId = appId;
                return true;
            }

            @Override
            public int getWXAppSupportAPI() {
                try {
                    context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return 0x22000001;
                } catch (PackageManager.NameNotFoundException e) {
                    return 0;
                }
            }

            @Override
            public boolean sendReq(BaseReq req) {
                pending = req;
                return true;
            }

            // Ignores the intent and reports a cancelled pay after any sendReq; the SDK reads
            // WeChat's reply from the intent.
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (pending == null) {
                    return false;
                }
                pending = null;
                PayResp resp = new PayResp();
                resp.errCode = PAY_CANCELLED;
                handler.onResp(resp);
                return true;
            }
        };
    }

    public static String getRegisteredAppId() {
        return registeredAppId;
    }
}
