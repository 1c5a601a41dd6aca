/*
 * A one-method callback interface that takes a single untyped parameter.
 */
package app.browser.web;

public interface Callback
{
	public void call(Object param);
}
