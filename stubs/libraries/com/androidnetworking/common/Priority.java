package com.androidnetworking.common;

/**
 * Stand-in for the library's request priority (only the value the app uses). Requests are sent in
 * the order they are made, whatever their priority.
 */
public enum Priority {
    HIGH
}
