// Stand-in for AndPermission (com.yanzhenjie.permission.Action): hears the outcome of a request.
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
