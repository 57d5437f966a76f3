package core.base.app.support;

import app.net2.ApiEndpoints;
import app.util.DomainConfigManager;

/**
 * The app's four server base urls (api, web, pay, upload), each as the domain config currently
 * maps it.
 */
public class ServerConfig {

    private static final ServerConfig INSTANCE = new ServerConfig();

    public static ServerConfig getInstance() {
        return INSTANCE;
    }

    public String getApiUrl1() {
        return DomainConfigManager.Companion.getInstance().resolveMainUrl(ApiEndpoints.API_HOST);
    }

    public String getApiUrl2() {
        return DomainConfigManager.Companion.getInstance().resolveWebUrl(ApiEndpoints.WWW_HOST);
    }

    public String getApiUrl3() {
        return DomainConfigManager.Companion.getInstance().resolvePayUrl(ApiEndpoints.PAY_HOST);
    }

    public String getApiUrl4() {
        return DomainConfigManager.Companion.getInstance().resolveUploadUrl(ApiEndpoints.UPLOAD_HOST);
    }
}
