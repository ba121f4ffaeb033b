package com.alibaba.fastjson2;

/**
 * Writer feature flags (fastjson2's JSONWriter.Feature under its R8 name); the app only passes empty arrays.
 */
public enum w_2 {
}
