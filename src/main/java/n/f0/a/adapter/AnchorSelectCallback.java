/*
 * Adapts a Kotlin one-argument function into a call on the list adapter, passing both the anchor
 * captured at construction and the anchor received when invoked to prepareAnchorClick.
 */
package n.f0.a.adapter;

import com.ixvavel.sixninexiu.adapter.TypePageRecyAdapter;
import com.ixvavel.sixninexiu.bean.AnchorInfo;

import kotlin.jvm.functions.Function1;

public final class AnchorSelectCallback
        implements Function1
    {
        
          public AnchorSelectCallback(TypePageRecyAdapter var1, AnchorInfo var2) {
            this.adapter = var1;
            this.anchor = var2;
          }

          @Override
          public final Object invoke(Object param1) {
            // The argument must be an AnchorInfo, or the cast throws; the result is always null.
            this.adapter.prepareAnchorClick(anchor, (AnchorInfo)param1);
            return null;
          }

           
        public final AnchorInfo anchor;
        public final TypePageRecyAdapter adapter;

    }
