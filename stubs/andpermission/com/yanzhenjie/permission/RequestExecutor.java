// Stand-in for AndPermission (com.yanzhenjie.permission.RequestExecutor): lets a rationale go on
// with the request or drop it.
package com.yanzhenjie.permission;

public interface RequestExecutor {
    void execute();

    void cancel();
}
