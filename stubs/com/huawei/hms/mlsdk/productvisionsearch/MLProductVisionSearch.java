// Stand-in for Huawei ML Kit's product search hit; the stand-in cloud analyzer returns none.
package com.huawei.hms.mlsdk.productvisionsearch;

public class MLProductVisionSearch {
}
