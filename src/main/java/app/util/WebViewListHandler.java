/*
 * Kotlin one-argument callback: casts its argument to a List, passes it to the captured
 * WebViewInterface's showStoreBuyDialog, and returns null.
 */
package app.util;

import com.ixvavel.sixninexiu.common.util.WebViewInterface;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class WebViewListHandler implements Function1 {
   public final WebViewInterface webViewInterface;

   public WebViewListHandler(WebViewInterface webViewInterface) {
      this.webViewInterface = webViewInterface;
   }

   @Override
   public final Object invoke(Object datas) {
      webViewInterface.showStoreBuyDialog((List) datas);
      return null;
   }
}
