package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于 POJO 字段或其 getter/setter, 指定字段对应的名称, 并可通过 {@link NameAlias#alternate()} 给出替代名称.
 * 假设 POJO 字段名为 {@code <orderNumber>}
 * <pre>{@code
 *
 * public class POJO {
 *     @NameAlias(value = "orderNumber", alternate = {"orderNo", "order_no", "order_number"})
 *     private int orderNumber;
 *     ...
 * }
 * }</pre>
 *
 * @see ClassRef
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.FIELD, ElementType.METHOD})
public @interface NameAlias {
    /**
     * 默认要使用的字段名称
     *
     * @return 名称
     */
    String value();

    /**
     * 此字段的替代名称, 所有的名称都应该是有意义的相同的语义
     *
     * @return 别称
     */
    String[] alternate() default {};
}
