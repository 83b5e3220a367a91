/* Stand-in for Xiaomi's game center SDK: a signed-in account, which the stand-in never has. */
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
}
