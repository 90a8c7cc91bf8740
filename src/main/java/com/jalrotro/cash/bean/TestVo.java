/*
 * Empty class with no fields or methods, so it holds no data.
 */
package com.jalrotro.cash.bean;

public class TestVo {
}
