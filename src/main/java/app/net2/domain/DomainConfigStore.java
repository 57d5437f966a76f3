package app.net2.domain;

import com.ixvavel.sixninexiu.bean.CommonDoMainConfigResult;

/**
 * Holds the domain config answer that DomainConfigManager applied last. A null answer, or one
 * without data, keeps the config held before.
 */
public class DomainConfigStore {
    private static volatile DomainConfigStore instance;

    private volatile CommonDoMainConfigResult config;

    public static DomainConfigStore getInstance() {
        if (instance == null) {
            synchronized (DomainConfigStore.class) {
                if (instance == null) {
                    instance = new DomainConfigStore();
                }
            }
        }
        return instance;
    }

    public void updateConfig(CommonDoMainConfigResult result) {
        if (result == null || result.getData() == null) {
            return;
        }
        config = result;
    }
}
