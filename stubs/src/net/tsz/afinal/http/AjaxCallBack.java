// Stands in for afinal's net.tsz.afinal.http.AjaxCallBack (the library is not served). The
// callback of a FinalHttp request; FinalHttp calls it on the main thread: onStart first, then
// onLoading while a download runs, then onSuccess or onFailure.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

    /**
     * 请求开始
     */
    public void onStart() {
    }

    /**
     * 下载进度：count 总字节数，current 已收到的字节数
     */
    public void onLoading(long count, long current) {
    }

    /**
     * 请求成功，t 为回复文本或下载好的文件
     */
    public void onSuccess(T t) {
    }

    /**
     * 请求失败，strMsg 为失败原因
     */
    public void onFailure(Throwable t, String strMsg) {
    }
}
