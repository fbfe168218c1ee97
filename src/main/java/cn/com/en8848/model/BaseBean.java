/*
 * Root of every model that extends it, combining LitePal persistence with Java serialization.
 */
package cn.com.en8848.model;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class BaseBean extends LitePalSupport implements Serializable {

    private static final long serialVersionUID = 7945704788273892717L;
}
