/*
 * Pairs an interactive-mode string with an integer aiuiDuration; until set, the string is null and
 * the int is 0.
 */
package com.iflytek.morfeiclient.event;

public class MessageInteractiveModel {

    String interactiveModel;
    int aiuiDuration;

    public String getInteractiveModel() {
        return interactiveModel;
    }

    public void setInteractiveModel(String interactiveModel) {
        this.interactiveModel = interactiveModel;
    }

    public int getAiuiDuration() {
        return aiuiDuration;
    }

    public void setAiuiDuration(int aiuiDuration) {
        this.aiuiDuration = aiuiDuration;
    }
}
