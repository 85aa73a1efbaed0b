// Stand-in for the Ximalaya open SDK (not served by any registry): the base class of every answer
// CommonRequest gives. The app's own beans (MyOBJ, MySleepBean, OperationCategories) extend it.
package com.ximalaya.ting.android.opensdk.datatrasfer;

public class XimalayaResponse {
}
