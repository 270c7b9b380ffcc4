package com.pingan.common.core.http.util;

import android.content.ContentResolver;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpDataSource;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.log.ZNLog;
import com.pingan.jar.utils.encrypt.MD5;
import com.pingan.jar.utils.encrypt.RSAEncrypt;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 请求和返回的处理都放在这里，方便以后需要变动的时候，可以统一修改
 */
public class ZNApiParseFactory {

    public static final String TAG = "ZNApiParseFactory";

    /**
     * 将 ZNApi 中的注解属性，转化为map，传递给网络请求（get请求时使用）
     *
     * @param api
     * @return
     */
    public static Map<String, String> parseRequestMap(@NonNull ZNApi api) {
        return parseRequestMap(api, false);
    }

    /**
     * 将 ZNApi 中的注解属性，转化为map，传递给网络请求（get请求时使用）
     *
     * @param api
     * @param isIgnoreDefaultParams ture 仅netParam的数据字段
     * @return Map 可选，是否忽略 默认管理的字段
     */
    public static Map<String, String> parseRequestMap(@NonNull ZNApi api, boolean isIgnoreDefaultParams) {
        Map<String, String> paramMap = new HashMap<>();
        Field[] fields = api.getClass().getDeclaredFields();
        for (Field field : fields) {
            ApiParam annotation = field.getAnnotation(ApiParam.class);
            if (annotation != null) {
                field.setAccessible(true);
                try {
                    Object rawValue = field.get(api);
                    String value = String.valueOf(rawValue);
                    // Null and empty fields are skipped unless required, as in getRequestBodyMap.
                    if ((null != rawValue && !TextUtils.isEmpty(value)) || annotation.required()) {
                        value = parseStrParam(annotation, value);
                        // The field name is the parameter key, so renaming a field changes the
                        // wire name.
                        paramMap.put(field.getName(), value);
                    }
                } catch (IllegalAccessException e) {
                    ZNLog.e(TAG, e.getMessage());
                }
            }
        }
        // 部分接口不需要 通用参数,如上传图片等接口.
        if (!isIgnoreDefaultParams) {
            Map<String, String> map = HttpDataSource.getInstance().getDefaultParam();
            // Default params go in last and overwrite any annotated field with the same key.
            paramMap.putAll(map);
        }
        return paramMap;
    }

    /**
     * ZNApi中若有需要 post 的 @ApiParam 属性，则将其加入params中
     *
     * @param api
     * @return
     */
    public static Map<String, RequestBody> getRequestBodyMap(@NonNull ZNApi api) {
        Map<String, RequestBody> paramMap = new HashMap<>();
        Field[] fields = api.getClass().getDeclaredFields();
        for (Field field : fields) {
            ApiParam annotation = field.getAnnotation(ApiParam.class);
            if (annotation != null) {
                field.setAccessible(true);
                try {
                    Object value = field.get(api);
                    String strVal = String.valueOf(value);
                    // Null and empty values are skipped unless the field is marked required; a
                    // required null field is sent as the text "null".
                    if (annotation.required() || (null != value && !TextUtils.isEmpty(strVal))) {
                        String result = parseStrParam(annotation, strVal);
                        paramMap.put(field.getName(), ZNApiParseFactory.createBodyFromString(result));
                    }
                } catch (IllegalAccessException e) {
                    ZNLog.e(TAG, e.getMessage());
                }
            }
        }
        Map<String, String> map = HttpDataSource.getInstance().getDefaultParam();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Default params are always added for bodies and overwrite same-named fields; there is
            // no ignore flag here.
            paramMap.put(entry.getKey(), ZNApiParseFactory.createBodyFromString(entry.getValue()));
        }
        return paramMap;
    }

    public static String parseStrParam(ApiParam annotation, String value) {
        // 加密前处理
        if (annotation.md5Signed()) {
            // MD5 runs before RSA, so a field with both flags sends the encrypted digest, not the
            // encrypted plain value.
            value = MD5.getMD5MessageDigest(value);
        }
        // 加密后处理
        if (annotation.rsaEncrypt()) {
            value = RSAEncrypt.getRSAEncrypt().encrypt(value);
        }
        return value;
    }

    /**
     * 获取泛型的真实类型并且按照声明中的顺序（也即泛型声明顺序）返回,以方便构造函数时，一一对应
     * <p>
     * e.g: 类定义为  class A<T,V> ,类实例为  class B extends A<T1,V1>，则 getTypeArguments(A.class, B.class) ->返回 <T1, V1>
     *
     * @param baseClass 要获取的超类
     * @param subClass  子类
     * @param <T>       要获取的父类类型
     * @return T1 指定超类的泛型
     * @Note 其目标是获取对应的实际参数类型与声明类型。
     */
    public static <T> List<Class<?>> getTypeArguments(Class<T> baseClass, Class<? extends T> subClass) {
        /*
         * ZNApi的子类 假设为 A extends ZNApi<String>
         * getGenericSuperclass 这个泛型超类，则即是父类的声明方式:String
         * ParameterizedType:用来描述参数化类型，java.lang.reflect.ParameterizedType#getActualTypeArguments()
         *      则获取的是class A extends  ZNApi<String>中的泛型<String>中的String的具体类型
         *      java.lang.reflect.ParameterizedType#getActualTypeArguments()说明:实际类型参数。也就是所谓的实际类型参数,是声明类型里面的泛型具体代表谁
         * java.lang.reflect.TypeVariable:类型。声明里面的泛型类型代号
         *      TypeVariable<Class<A>>[] getTypeParameters() 可获得[A] 是class A 的泛型所带有的类型代号，等于ZNApi<A>中的A
         *      Type[] getBounds() 获取边界，也就是A extends B 中的B类型
         * Type[] getActualTypeArguments()获取泛型参数，一般是类Class<A>的泛型<A>的具体类型
         *
         * type:是一般的类型，顶级接口
         *      class:虽然也是这个接口，但是它不仅仅是一般的类，还是泛型类
         *      TypeVariable:也是type，则是类型T的泛型代号T。【注意】：当前环境能够直接看到。
         *      WildcardType:是用来表示通配符的，也就是表示<?>的种种样式
         *      ParameterizedType:用来描述参数化类型，也就是有声明时候类的泛型的类型代号，即<T1,T2>
         */

        // 实参与形参的映射关系
        Map<Type, Type> real2PlaceholderMap = new HashMap<>();
        Type type = subClass;
        // Walks up the superclass chain from subClass until the raw class is baseClass; a subClass
        // that does not really extend baseClass makes getGenericSuperclass return null and the
        // loop fails.
        for (; getClass(type).equals(baseClass) == false; ) {
            // 如果类型是Class的话[比如:class A extends B]，当前类，则为类本身，其B类的相关关系通过下文的type=((ParameterizedType) type).getRawType()转为了B
            if (type instanceof Class) {
                // 当前实例类，是以哪种方式声明的父类泛型，比如 class A extends B<String>，则为 B<String>，这里是对继承类的一个纵向继承分离展开的过程，每次声明时，都会进当前，进行展开。找到第一个继承关系，以找到当前对象本身使用Class继承的是哪个父类对象的泛型。
                type = ((Class) type).getGenericSuperclass();// 则返回B的Type
            } else {
                // 如果不是Class的话
                ParameterizedType parameterizedType = (ParameterizedType) type;
                // getRawType得到的是参数化类型去掉泛型参数后的原始类
                Class<?> rawType = (Class) parameterizedType.getRawType();
                Type[] actualTypes = parameterizedType.getActualTypeArguments();
                TypeVariable[] typeParameters = rawType.getTypeParameters();
                for (int i = 0; i < actualTypes.length; i++) {
                    // Maps each type parameter of this level to its argument, for example V of
                    // A<T,V> to V1 in B extends A<T1,V1>; an argument may itself be a parameter of
                    // a lower class.
                    real2PlaceholderMap.put(typeParameters[i], actualTypes[i]);
                }
                // At baseClass the type stays the ParameterizedType, so the loop condition ends
                // the walk and its arguments are read below.
                if (!rawType.equals(baseClass)) {
                    type = rawType.getGenericSuperclass();
                }
            }
        }

        Type[] basePlaceholderType;
        // A raw base (class B extends A with no arguments) leaves only the declared parameters;
        // they map to nothing, so getClass gives null for each.
        if (type instanceof Class) {
            basePlaceholderType = ((Class<?>) type).getTypeParameters();
        } else {
            // 参数化类型尖括号里面的实际类型
            basePlaceholderType = ((ParameterizedType) type).getActualTypeArguments();
        }
        List<Class<?>> result = new ArrayList<>();
        for (Type baseType : basePlaceholderType) {
            Type actualType = baseType;
            // 沿着映射链找出实现类声明时的泛型对应的实际泛型类型
            while (real2PlaceholderMap.containsKey(actualType)) {
                actualType = real2PlaceholderMap.get(actualType);
            }
            // Wildcards and unresolved type variables give null entries, so the list can hold
            // nulls.
            result.add(getClass(actualType));
        }
        return result;
    }

    /**
     * 将Type转为Class类型
     * <p>
     * type:是一般的类型，顶级接口
     * class:虽然也是这个接口，但是它不仅仅是一般的类，还是泛型类
     * TypeVariable:也是type，则是类型T的泛型代号T。【注意】：当前环境能够直接看到。(ZNApi<String>中的泛型String类型代号<类型代号>)
     * WildcardType:是用来表示通配符的，也就是表示<?>的种种样式（用来表示提及当前泛型声明里面的类型（不知道是代号还是类））
     * ParameterizedType:用来描述参数化类型（声明泛型，参数即可以通俗的理解为“泛型”）
     * <p>
     * Type != Class
     * Type == Class (type instanceof Class)
     *
     * @param type Type类型
     * @return 返回Type的Class值
     */
    public static Class<?> getClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            // 遇到类似 x<a,b,c>的类型
            return getClass(((ParameterizedType) type).getRawType());
        } else if (type instanceof GenericArrayType) {
            // 若为泛型数组
            Type condType = ((GenericArrayType) type).getGenericComponentType();
            Class<?> componentClass = getClass(condType);
            if (componentClass != null) {
                // A zero-length array instance is the simplest way to get the array Class for a
                // component type, e.g. List<String>[] gives List[].class.
                return Array.newInstance(componentClass, 0).getClass();
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * HTTP请求中
     * 构造 String 参数化 body.
     *
     * @param content
     * @return
     */
    public static RequestBody createBodyFromString(String content) {
        // Each value is sent as its own multipart form part.
        return RequestBody.create(MultipartBody.FORM, content);
    }

    /**
     * 上传文件
     *
     * @param partName 服务端表单中的
     * @param filePath 文件地址
     * @param mimeType 文件类型
     * @return
     */
    public static MultipartBody.Part prepareFilePart(String partName, String filePath, String mimeType) {
        File file = new File(filePath);  //file为待上传文件名
        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse(mimeType), file);
        // MultipartBody.Part 和后端约定好Key，这里的partName是用`File`,filename是文件名
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * 上传图片 通常上传 文件类型为：image/jpg；image/jpeg；image/png
     *
     * @param partName 服务端表单中的
     * @param filePath 文件地址
     * @param mimeUri  文件uri
     * @return
     */
    public static MultipartBody.Part prepareFilePart(String partName, String filePath, Uri mimeUri) {
        File file = new File(filePath);  //file为待上传文件名
        // The MIME type comes from the content resolver for the Uri, not from the file; if it is
        // unknown the body is created without a media type.
        ContentResolver cR = Utils.getApp().getApplicationContext().getContentResolver();
        String mime = cR.getType(mimeUri);//"audio/mpeg" 等
        ZNLog.d("taylor", "prepareFilePart = " + mime);
        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody requestFile = RequestBody.create(mime == null ? null : MediaType.parse(mime), file);
        // MultipartBody.Part 和后端约定好Key，这里的partName是用`File`,filename是文件名
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }
}
