/*
 * Declares void calls to play a program, fetch its page with a flag, and make a product order.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface LiveVideoInterface {
    void playLiveProgram(String id, String userId);

    void getLiveProgramPage(String id, boolean flag);

    void makeProductOrder(String productId, String buyAmount,String productType, String receiver);
}
