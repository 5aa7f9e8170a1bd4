package app.webview.login;

/**
 * 回调接口
 */
public interface WebCallback {

}
