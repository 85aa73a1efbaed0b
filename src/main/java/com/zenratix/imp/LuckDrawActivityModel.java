package com.zenratix.imp;

public interface LuckDrawActivityModel {
}
