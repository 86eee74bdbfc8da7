// Stand-in for the one-key sign-in helper's result listener (a vendor sign-in service): only onFailure is ever called.
package com.a_key.abs;

import com.a_key.exception.DemoException;

public interface ResultListener<T> {
    void onComplete(T data);

    void onFailure(DemoException e);
}
