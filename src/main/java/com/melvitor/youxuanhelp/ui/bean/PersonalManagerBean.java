package com.melvitor.youxuanhelp.ui.bean;

import java.io.Serializable;

/**
 * <pre>
 *     desc   : 人员管理 Bean
 * </pre>
 *
 */

public class PersonalManagerBean implements Serializable {
}
