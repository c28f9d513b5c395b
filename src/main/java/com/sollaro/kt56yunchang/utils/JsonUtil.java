package com.sollaro.kt56yunchang.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Json帮助类
 */
public class JsonUtil {


	/**
	 * 普通bean转成json<br>
	 * T time =new T();<br>
	 * JsonUtil.toJson(time, new TypeToken<T>() {}.getType());
	 * 
	 * @param src
	 *            普通bean
	 * @param typeOfT
	 *            typeOfT
	 * @return Json
	 */
	public static <T> String toJson(T src, Type typeOfT) {
		// If Gson throws, the trace is printed and "" is returned.
		String json = "";
		try {
			Gson gson = new Gson();
			json = gson.toJson(src, typeOfT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * 普通bean转成json
	 * 
	 * @param src
	 *            普通bean
	 * @param typeOfT
	 *            Class<T> typeOfT
	 * @return json
	 */
	public static <T> String toJson(T src, Class<T> typeOfT) {
		String json = "";
		try {
			Gson gson = new Gson();
			json = gson.toJson(src, typeOfT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * list转成json
	 * 
	 * @param src
	 * @param typeOfSrc
	 * @return
	 */
	public static <T> String toJson(List<T> src, Type typeOfSrc) {
		String json = "";
		try {
			Gson gson = new Gson();
			json = gson.toJson(src, typeOfSrc);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * 获取普通bean对象
	 * 
	 * @param jsonString
	 * @param typeOfT
	 * @return
	 */
	public static <T> T getObject(String jsonString, Type typeOfT) {
		T t = null;
		// A String target skips Gson and returns the input unchanged, so plain text never needs to
		// be valid JSON.
		if (!typeOfT.equals(String.class)) {
			try {
				Gson gson = new Gson();
				// Stays null if parsing throws.
				t = gson.fromJson(jsonString, typeOfT);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			t = (T) jsonString;
		}
		return t;
	}
	/**
	 * 获取普通bean对象
	 * 
	 * @param jsonString
	 * @param typeOfT
	 * @return
	 */
	public static <T> T getObject(String jsonString, Class<T> typeOfT) {
		T t = null;
		if (!typeOfT.equals(String.class)) {
			try {
				Gson gson = new Gson();
				t = gson.fromJson(jsonString, typeOfT);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			t = (T) jsonString;
		}
		return t;
	}

	/**
	 * 转为list对象
	 * 
	 * @param jsonString
	 * @param typeOfDst
	 * @return
	 */
	public static <T> List<T> getList(String jsonString, Type typeOfDst) {
		// This empty list is only the fallback for an exception; a null or empty input makes Gson
		// return null instead.
		List<T> list = new ArrayList<T>();
		try {
			Gson gson = new Gson();
			list = gson.fromJson(jsonString, typeOfDst);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 转换成list<map<>>
	 * 
	 * @param jsonString
	 * @return
	 */
	public static List<Map<String, Object>> getMapList(String jsonString) {
		// Gson reads untyped numbers as Double, so a value of 5 comes back as 5.0.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		try {
			Gson gson = new Gson();
			list = gson.fromJson(jsonString,
					new TypeToken<List<Map<String, Object>>>() {
					}.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

}
