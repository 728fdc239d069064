/*
 * Recovery folder segment, with a slash on each side for joining a root path and a file name.
 */
package com.ralravio.picrecovery.aacommon;

public class RecoveryPaths {
    public static String recoveryFolder = "/DeletedPhotosRecovery/";
}
