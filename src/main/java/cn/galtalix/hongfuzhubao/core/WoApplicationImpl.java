/*
 * Concrete application that adds no setup before or after the component is built.
 */
package cn.galtalix.hongfuzhubao.core;

public class WoApplicationImpl extends WoApplication {

    @Override
    protected void initBeforeComponent() {

    }

    @Override
    protected void initAfterComponent() {

    }
}
