// Stand-in for the native-ad SDK's AdTemplateBase: the SDK asks a provider for the layout JSON of
// a native ad by category and template id.
package com.lorradex.base;

import com.lorradex.ad.AdContext;

public abstract class AdTemplateBase {
    public abstract String getTemplate(AdContext adContext, int categoryId, int templateId);
}
