/*
 * Subclass of PluginProcessService that adds no members and inherits all its behavior.
 */
package com.tencent.shadow.sample.introduce_shadow_lib;

import com.tencent.shadow.dynamic.host.PluginProcessService;

public class MainPluginProcessService extends PluginProcessService {

}
