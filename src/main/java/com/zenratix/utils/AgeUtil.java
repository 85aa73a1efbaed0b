/*
 * Computes age in whole years from a birth date, or from an ID card number via its embedded birth
 * date, measured against the current time. ageInFullYears takes the year difference and subtracts
 * one when the current month is before the birth month. ageInYear uses the year difference alone.
 * Both throw when the birth date is in the future.
 */
package com.zenratix.utils;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.IdcardUtil;
import cn.hutool.core.util.StrUtil;

import java.util.Calendar;
import java.util.Date;

public class AgeUtil {

	public static int ageInFullYears(String idCard){

		// Hutool extracts the birth date from the ID number as yyyyMMdd text, which is parsed and
		// passed to the Date overload.
		String birth = IdcardUtil.getBirthByIdCard(idCard);

		Date date = DateUtil.parse(birth, "yyyyMMdd");

		return ageInFullYears(date);
	}

	public static int ageInFullYears(Date birthday) {
		final Calendar cal = Calendar.getInstance();

		Date date = new Date();

		cal.setTime(date);
		// A birthday later than now throws IllegalArgumentException.
		if (date.before(birthday)) {
			throw new IllegalArgumentException(StrUtil.format("Birthday is after date !"));
		}
		final int yearNow = cal.get(Calendar.YEAR);
		final int monthNow = cal.get(Calendar.MONTH);
		cal.get(Calendar.DAY_OF_MONTH);

		cal.setTime(birthday);
		final int yearBirth = cal.get(Calendar.YEAR);

		int age = yearNow - yearBirth;

		// 当前月份早于出生月份则减一岁
		if (monthNow < cal.get(Calendar.MONTH)) {
			age--;
		}

		return age;
	}

	/**
	 * 根据指定日期计算年龄(周岁)
	 *
	 * @param date
	 * @return
	 */
	public static int ageInYear(Date date) {
		final Calendar cal = Calendar.getInstance();
		Date date1 = new Date();

		cal.setTime(date1);
		if (date1.before(date)) {
			throw new IllegalArgumentException(StrUtil.format("Birthday is after date !"));
		}
		final int yearNow = cal.get(Calendar.YEAR);

		cal.setTime(date);
		final int yearBirth = cal.get(Calendar.YEAR);

		// Born in December and checked the following January gives 1.
		int age = yearNow - yearBirth;
		return age;
	}
}
