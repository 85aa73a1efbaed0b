/*
 * Subclass of XimalayaResponse that adds no members of its own.
 */
package com.zenratix.bean;

import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaResponse;

public class MyOBJ extends XimalayaResponse{


}
