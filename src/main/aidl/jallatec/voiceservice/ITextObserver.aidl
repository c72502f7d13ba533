package jallatec.voiceservice;

interface ITextObserver {
}
