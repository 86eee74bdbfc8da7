// Stand-in for Mob one-key sign-in's page look (a vendor sign-in service's options); no page is shown.
package com.mob.secverify.datatype;

public class UiSettings {
}
