package com.jalrotro.cash.event;

/**
 * Empty class with no members; it holds no state or behavior.
 */
public class LoginPromptEvent {
}
