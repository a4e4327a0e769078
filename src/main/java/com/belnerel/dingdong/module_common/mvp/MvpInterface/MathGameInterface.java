/*
 * Declares an evaluation-age selection taking an int and a no-argument APK info request.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface MathGameInterface {
    void selectMathgameEvaluationAge(int age);

    void getThemeGameAPKinfo();
}
