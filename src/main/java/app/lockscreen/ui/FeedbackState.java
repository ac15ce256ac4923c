/*
 * Declares three constants, Correct, Animate and Wrong, with no fields or behaviour.
 */
package app.lockscreen.ui;

public enum FeedbackState {
    Correct,
    Animate,
    Wrong
}
