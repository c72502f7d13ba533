// Stand-in for the head unit framework's key event listener (Android 15 has none); only named as
// a parameter type by jallatec.policy.IKeyPolicy.
package android.view;

interface IKeyEventListener {
}
