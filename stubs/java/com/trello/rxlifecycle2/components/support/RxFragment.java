// Thin stand-in for rxlifecycle2's components: the served rxlifecycle3 (androidx) does the work.
package com.trello.rxlifecycle2.components.support;

public abstract class RxFragment extends com.trello.rxlifecycle3.components.support.RxFragment {
}
