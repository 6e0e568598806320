// Stand-in for ARouter (com.alibaba.android.arouter.facade.template.IProvider): a service found
// through ARouter.navigation(Class), initialised once with the application.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}
