/*
 * Serializable holder for four int fields, each starting at 0, with package-private setters for
 * all four and getters for only OooO0oO and OooO0oo.
 */
package com.haibin.calendarview;

import java.io.Serializable;

final class Oooo000 implements Serializable {
    private int OooO0o;
    private int OooO0o0;
    private int OooO0oO;
    private int OooO0oo;

    int OooO00o() {
        return OooO0oO;
    }

    int OooO0O0() {
        return OooO0oo;
    }

    void OooO0OO(int value) {
        this.OooO0o = value;
    }

    void OooO0Oo(int value) {
        this.OooO0o0 = value;
    }

    void OooO0o(int value) {
        this.OooO0oo = value;
    }

    void OooO0o0(int value) {
        this.OooO0oO = value;
    }
}
