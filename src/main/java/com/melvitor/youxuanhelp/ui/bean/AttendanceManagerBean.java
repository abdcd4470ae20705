package com.melvitor.youxuanhelp.ui.bean;

import java.io.Serializable;

/**
 * <pre>
 *     desc   : 考勤管理 Bean
 * </pre>
 *
 */

public class AttendanceManagerBean implements Serializable {
}
