package com.syreza.dog.pattern.lockscreen.locker.free;

/**
 * The pattern entry screen of ChangePatternActivity, opened under this name.
 */
public class InsertPatternActivity extends ChangePatternActivity {
}
