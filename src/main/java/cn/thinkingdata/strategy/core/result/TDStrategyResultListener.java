/*
 * Implemented by receivers added through TDStrategy.setTriggerListener to get each fired task.
 */
package cn.thinkingdata.strategy.core.result;

/** Receives fired strategy tasks, on the main looper. */
public interface TDStrategyResultListener {
    void onTriggerResult(TDStrategyResult result);
}
