package com.jalrotro.cash.bean;

/**
 * 版本更新信息
 */
public class VersionVo {
}
