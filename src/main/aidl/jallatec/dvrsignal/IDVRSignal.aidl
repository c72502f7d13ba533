package jallatec.dvrsignal;

interface IDVRSignal {
}
