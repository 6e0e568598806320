/*
 * A standalone entry point that prints the MD5 digests of a test APK build and a production APK
 * build, so the two can be compared.
 */
package com.priderex.intelligence_education.utils;

import com.priderex.common.Utils.FileUtils;

import java.io.File;

class TestUtils {

    public static void main(String[] args) {
        String fileMD5_test = FileUtils.getFileMD5(new File("/Users/developer/ProjectDemo/client/app/env_test/app-env_test.apk"));
        String fileMD5_prd = FileUtils.getFileMD5(new File("/Users/developer/ProjectDemo/client/app/env_prd/app-env_prd.apk"));
        System.out.println("智能教育-测试版：" + fileMD5_test);
        System.out.println("智能教育-正式版：" + fileMD5_prd);
    }
}
