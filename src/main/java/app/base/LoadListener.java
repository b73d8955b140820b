package app.base;

/**
 * onError2 carries only a message, while onErrorWithCode also passes a code.
 */
public interface LoadListener {

    void onError2(String err);

    /**
     * 加载出错
     *
     * @param err_code 错误码
     * @param err      错误描述
     */
    void onErrorWithCode(int err_code, String err);

    void onStart2();

    void onProgress(int progress);

    /**
     * 加载完成
     */
    void onFinish();
}
